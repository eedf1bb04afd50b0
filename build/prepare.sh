#!/bin/bash
# Build step run by the pom before compile (generate-sources):
#  1. unpacks the AARs that Maven copied to target/aars: classes into target/classes,
#     res/ handed to aapt (with <id name="x"/> rewritten, which Debian's aapt refuses);
#  2. runs Debian's aapt on the manifest and src/main/res: R for the app, com.libs,
#     com.dordenex.NVRIPC and each AAR package, and the resource package (.ap_);
#  3. builds the stand-in native libraries of stubs/native into target/native;
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
target=$(cd "${1:-target}" && pwd)
base=$(pwd)
aars="$target/aars"; unpacked="$target/aar"; classes="$target/classes"; gen="$target/generated-sources/r"
mkdir -p "$unpacked" "$classes" "$gen" "$target/test-classes/com/android/tools"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "prepare.sh: $framework missing (apt-get install aapt android-framework-res)"; exit 1; }

res_args=(); packages="com.libs:com.dordenex.NVRIPC"
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$unpacked/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # a package whose R the first commit already holds (androidx.lifecycle.*) keeps that one
    [ -n "$pkg" ] && [ ! -f "$base/src/main/java/${pkg//.//}/R.java" ] && packages="$packages:$pkg"
  fi
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"

# the stand-in native libraries of stubs/native (loaded through java.library.path)
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
for c in "$base"/stubs/native/*.c; do
  [ -e "$c" ] || continue
  so="$target/native/lib$(basename "$c" .c).so"
  [ "$so" -nt "$c" ] || gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$so" "$c"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.wise.telravio7
PROPS
