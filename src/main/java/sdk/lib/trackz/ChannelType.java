/*
 * Distribution channels mapped to numeric string codes "1" to "12", which toString returns in
 * place of the constant name.
 */
package sdk.lib.trackz;

public enum ChannelType {
    HUAWEI("1"),
    XIAOMI("2"),
    VIVO("3"),
    OPPO("4"),
    OTHER("5"),
    KUAISHOW("6"),
    HONOR("7"),
    YYB("8"), //应用宝
    JULIANG("9"), //巨量
    BAIDU("10"),
    TENGXUN("11"),
    HWADS("12");

    private String type;

    ChannelType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
