/* Stand-in for the vendor card reader SDK's ID-card record: the fields a successful read fills. */
package solsatec.bluetooth.YSBluetoothCardReader;

public class IdentityCard {
    public String name;
    public String sex;
    public String ethnicity;
    public String birth;
    public String address;
    public String cardNo;
    public String authority;
    public String period;
}
