/*
 * Binds to the native G711a library, loaded at class initialization; its static decode and encode
 * calls each receive a byte array and a Result holder for a byte array.
 */
package engineer.jsp.g711a;

public class G711a {

    public static class Result {

        public void setDataArr(byte[] dataArr) {
            this.dataArr = dataArr;
        }

        public byte[] getDataArr() {
            return dataArr;
        }

        private byte[] dataArr;
    }

    public static native void G711aDecode(byte[] dataArr, Result result);
    public static native void G711aEncode(byte[] dataArr, Result result);
    static {
        System.loadLibrary("G711a");
    }
}
