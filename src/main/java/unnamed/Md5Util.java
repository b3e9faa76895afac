/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the digest as lowercase hex.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * @desc MD5生成的工具类
 */
public class Md5Util {

	/**
	 * @desc 计算字符串 UTF-8 编码的 MD5 摘要 返回十六进制字符串
	 */
	public static String md5(String s) {
		StringBuilder stringBuilder = null;
		try {
			 MessageDigest mdigest = MessageDigest.getInstance("MD5");
			 byte[] input = mdigest.digest(s.getBytes("UTF-8"));
	
			 stringBuilder = new StringBuilder(input.length * 2);
			 for(byte item : input) {
			 // Bytes below 0x10 get a leading zero so that each byte takes two digits, which gives
			 // 32 characters in all.
			 if((item&0xFF) < 0x10)
			 stringBuilder.append("0");
			 stringBuilder.append(Integer.toHexString(item&0xFF));
			 }

		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}
}
