/*
 * Holds bit flags in a mutable int, addressed by 1-based position. formatBinary renders the value
 * in binary, zero-padded to at least six digits. Positions are not range-checked, and Java masks
 * shift counts to five bits.
 */
package e.p.a.g.bitset;

public class BitFlags {
    public int value = 0;

    public String formatBinary() {
        String binaryString = Integer.toBinaryString(value);

        // 设置要格式化的字符串长度为6，不足部分补零
        return String.format("%6s", binaryString).replace(' ', '0');
    }

    // 获取当前值
    public int getValue() {
        return value;
    }

    // 设置某一位（位置从1开始）
    public void setBit(int position, boolean flag) {
        if (flag) {
            // Example: position 3 gives the mask 0b100, so a value of 1 becomes 5, which formats
            // as 000101.
            value |= (1 << (position - 1));
        } else {
            value &= ~(1 << (position - 1));
        }
    }

    // 判断某一位是否为1
    public boolean isBitSet(int position) {
        // Shifts the wanted bit down to bit 0. For a value of 5 and position 2, (5>>1)&1 = 0, so
        // the result is false.
        return ((value >> (position - 1)) & 1) == 1;

    }

    // 设置当前值
    public void setValue(int value) {
        this.value = value;
    }
}
