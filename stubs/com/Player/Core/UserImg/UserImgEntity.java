package com.Player.Core.UserImg;

/*
 * Stand-in for the Player SDK's face-image records, handed through com.stream.TsSdkProtocol to the
 * native library; the project reads no field of them.
 */
public class UserImgEntity {
	public static class AddImgStruct {
	}

	public static class DelImgStruct {
	}

	public static class UserImgCompareInfo {
	}

	public static class UserImgSnapImgInfo {
	}

	public static class UserImgStruct {
	}
}
