/*
 * Plain public string fields, each null until set; nothing here checks them.
 */
package unnamed;

/** The user's profile fields sent with the user-info and order requests of ApiClient. */
public class ReportParams {
    public String userId;
    public String nickName;
    public String avatar;
    public String token;
    public String gender;
    public String city;
    public String province;
}
