/*
 * Builds Bluetooth LE command byte frames: fixed frames kept as constants, and packets made by
 * putting a four-byte header from PACKET_TEMPLATE in front of a payload, or by parsing a list of
 * hex strings after the same header written as text. checksum gives an XOR over a frame without
 * its first byte, and toBytes narrows characters to bytes for payload parts. All methods are
 * static and keep no state.
 */
package com.ixtatix.trip.blueTooth;

import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.List;

//所有指令

public class BleCommands {

    public static final int CMD_TYPE_1 = 1;
    public static final int CMD_TYPE_2 = 2;
    public static final int CMD_TYPE_3 = 3;
    public static final int CMD_TYPE_4 = 4;

    public static final byte[] FRAME_A1 = new byte[]{0x40, 0x03, 0x01, 0x01, (byte) 0xA1, (byte) 0xA2};
    public static final byte[] FRAME_A2 = new byte[]{0x40, 0x03, 0x01, 0x01, (byte) 0xA2, (byte) 0xA1};
    public static final byte[] FRAME_A3 = new byte[]{0x40, 0x03, 0x01, 0x01, (byte) 0xA3, (byte) 0xE8};
    public static final byte[] FRAME_A4 = new byte[]{0x40, 0x03, 0x01, 0x01, (byte) 0xA4, (byte) 0xE9};
    public static final byte[] FRAME_A5 = new byte[]{0x40, 0x03, 0x01, 0x01, (byte) 0xA5, (byte) 0xA6};
    public static final byte[] FRAME_AB = new byte[]{0x40, 0x03, 0x01, 0x01, (byte) 0xAB, (byte) 0xA8};
    public static final byte[] FRAME_AC = new byte[]{0x40, 0x03, 0x01, 0x01, (byte) 0xAC, (byte) 0xAF};

    public static final byte[] FRAME_TYPE_0 = new byte[]{0x40, 0x04, 0x01, 0x00, 0x05};
    // the first 4 bytes serve as the packet header in wrapPacket
    public static final byte[] PACKET_TEMPLATE = new byte[]{0x40, (byte) 0xAC, 0x01, 0x0C, 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x31, 0x32, (byte) 0xA2};


    //计算异或校验和（跳过第一个字节）
    public static byte checksum(byte[] packet) {

        // XOR of every byte except index 0; for {0x40, 0x03, 0x01} it gives 0x03 ^ 0x01 = 0x02. An
        // array of length 0 or 1 gives 0.
        byte sum = 0;
        for (int i = 0; i < packet.length; i++) {
            if (i != 0) {
                sum = (byte) (sum ^ packet[i]);
            }
        }
        return sum;
    }

    //封包
    public static byte[] wrapPacket(byte[] payload) {
        // The result is payload.length + 4 bytes; an empty payload yields only the header, and a
        // null payload throws NullPointerException.
        byte[] packet = new byte[4 + payload.length];
        //取出前4字节
        for (int i = 0; i < 4 + payload.length; i++) {
            if (i <= 3) {
                packet[i] = BleCommands.PACKET_TEMPLATE[i];
            } else {
                packet[i] = payload[i - 4];
            }
        }
        return packet;
    }

    //charpart部分转义为byte
    public static byte[] toBytes(char[] charArray) {

        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            // Keeps only the low 8 bits of each char, so '0' becomes 0x30 and chars above 0xFF
            // lose their high byte.
            byteArray[i] = (byte) charArray[i];
        }

        return byteArray;
    }

    //由十六进制字符串列表组包
    public static byte[] buildPacket(List<String> hexList) {
        // Each entry has every "0x" removed and is appended as hex text; for ["0x01", "0xA2"] the
        // string becomes "40AC010C01A2" before HexUtil.hexToBytes converts it.
        StringBuffer stringBuffer = new StringBuffer("40AC010C");
        for (int i = 0; i < hexList.size(); i++) {
            stringBuffer.append(hexList.get(i).replace("0x", ""));
        }
        byte[] bytes = HexUtil.hexToBytes(stringBuffer.toString());
        LogUtil.i("blue tooth  stringBuffer " + stringBuffer.toString());
        return bytes;
    }

}
