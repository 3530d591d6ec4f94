/*
 * Reverses a byte-wise scramble of text. restore reads the input as ISO-8859-1 bytes, changes each
 * byte on its own according to its position, and decodes the result as UTF-8. The static blocks
 * fill two ten-entry tables, and these pick a key character for each position. That character,
 * fixed XOR constants and a bit rotation produce each output byte. Any exception is printed, and
 * the result is then an empty string.
 */
package com.melrodor.api.util;

/**
 * 类说明：加密工具类
 */
public final class Encryption {

    /**
     * 编码格式：UTF-8
     */
    private static final String EN_CODING_UTF = "UTF-8";
    /**
     * 编码格式：ISO-8859-1
     */
    private static final String EN_CODING_ISO = "ISO-8859-1";
    /**
     * 数字，常量“0”
     */
    private static final int INDEX_0 = 0;
    /**
     * 数字，常量“1”
     */
    private static final int INDEX_1 = 1;
    /**
     * 数字，常量“2”
     */
    private static final int INDEX_2 = 2;
    /**
     * 数字，常量“3”
     */
    private static final int INDEX_3 = 3;
    /**
     * 数字，常量“4”
     */
    private static final int INDEX_4 = 4;
    /**
     * 数字，常量“5”
     */
    private static final int INDEX_5 = 5;
    /**
     * 数字，常量“6”
     */
    private static final int INDEX_6 = 6;
    /**
     * 数字，常量“7”
     */
    private static final int INDEX_7 = 7;
    /**
     * 数字，常量“8”
     */
    private static final int INDEX_8 = 8;
    /**
     * 数字，常量“9”
     */
    private static final int INDEX_9 = 9;
    /**
     * 偏移数：0
     */
    private static final int ROTATE_0 = 0;
    /**
     * 偏移数：1
     */
    private static final int ROTATE_1 = 1;
    /**
     * 偏移数：2
     */
    private static final int ROTATE_2 = 2;
    /**
     * 偏移数：3
     */
    private static final int ROTATE_3 = 3;
    /**
     * 偏移数：4
     */
    private static final int ROTATE_4 = 4;
    /**
     * 偏移数：5
     */
    private static final int ROTATE_5 = 5;
    /**
     * 偏移数：6
     */
    private static final int ROTATE_6 = 6;
    /**
     * 偏移数：7
     */
    private static final int ROTATE_7 = 7;
    /**
     * 偏移数：8
     */
    private static final int ROTATE_8 = 8;
    /**
     * 偏移数：9
     */
    private static final int ROTATE_9 = 9;
    /**
     * 字符库数组的长度，常量：10
     */
    private static final int ARRAY_MAX = 10;
    /**
     * 数字，常量“10”
     */
    private static final int MO_NUM = 10;
    /**
     * 向右移动的位数
     */
    private static final int MOVE_NUM_1 = 5;
    /**
     * 向左移动的位数
     */
    private static final int MOVE_NUM_2 = 3;
    /**
     * 异或运算参数1
     */
    private static final int XOR_1 = 0x48;
    /**
     * 异或运算参数2
     */
    private static final int XOR_2 = 0x29;
    /**
     * 异或运算参数3
     */
    private static final int XOR_3 = 0x67;
    /**
     * 转换类型为8bit
     */
    private static final int TYPE_TRANS = 0xff;

    /**
     * 固定的加密字符库
     */
    private static char[] charMap = new char[ARRAY_MAX];
    /**
     * 对应加密字符的偏移数
     */
    private static int[] rotate = new int[ARRAY_MAX];

    static {
        // charMap and rotate are read only together, as charMap[(i + rotate[i % 10]) % 10], so
        // both must keep exactly ten entries.
        charMap[INDEX_0] = 'B';
        charMap[INDEX_1] = 'w';
        charMap[INDEX_2] = '0';
        charMap[INDEX_3] = 'm';
        charMap[INDEX_4] = 'P';
        charMap[INDEX_5] = '8';
        charMap[INDEX_6] = 'e';
        charMap[INDEX_7] = 'Q';
        charMap[INDEX_8] = '&';
        charMap[INDEX_9] = 'x';
    }

    static {
        rotate[INDEX_0] = ROTATE_2;
        rotate[INDEX_1] = ROTATE_8;
        rotate[INDEX_2] = ROTATE_5;
        rotate[INDEX_3] = ROTATE_0;
        rotate[INDEX_4] = ROTATE_7;
        rotate[INDEX_5] = ROTATE_9;
        rotate[INDEX_6] = ROTATE_3;
        rotate[INDEX_7] = ROTATE_1;
        rotate[INDEX_8] = ROTATE_6;
        rotate[INDEX_9] = ROTATE_4;
    }

    /**
     * 
     * 描述：解密
     * @param content content
     * @return String
     */
    public static String restore(String content) {
        String result = "";
        try {
            // Null and empty input both return an empty string without any processing.
            if (content == null || "".equals(content)) {
                return result;
            }
            // ISO-8859-1 maps each char from 0 to 255 to a single byte, so temp holds one byte per
            // input char; chars outside that range become '?'.
            byte[] temp = content.getBytes(EN_CODING_ISO);
            byte[] new_temp = new byte[temp.length];
            for (int i = 0; i < temp.length; i++) {
                byte x;
                x = temp[i];
                x ^= XOR_3; //x = x xor 0x67
                // y, z and w rotate the 8-bit value left by three. Masking with 0xff first keeps a
                // negative byte from sign-extending into the shifts. For example, 10100001 becomes
                // 00001000 | 00000101 = 00001101.
                byte y = (byte) (TYPE_TRANS & (x & TYPE_TRANS) << MOVE_NUM_2);
                byte z = (byte) (TYPE_TRANS & (x & TYPE_TRANS) >>> MOVE_NUM_1);
                byte w = (byte) (TYPE_TRANS & (y & TYPE_TRANS | z & TYPE_TRANS));
                // The key character depends only on the position. At i = 12, rotate[2] is 5 and
                // (12 + 5) % 10 is 7, so charMap[7] is used. The compound XOR narrows the result
                // back to a byte.
                w ^= charMap[(i + rotate[i % MO_NUM]) % MO_NUM]; //w = w xor 按i来异或charMap与rotate的值
                w ^= XOR_2; //w = w xor 0x29
                w ^= XOR_1; //w = w xor 0x48
                new_temp[i] = w;
            }
            // Byte sequences that are not valid UTF-8 are replaced with a substitute character
            // rather than throwing.
            result = new String(new_temp, EN_CODING_UTF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
