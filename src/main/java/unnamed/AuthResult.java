/*
 * Plain holder of string fields with no behaviour; every field starts null and nothing here fills
 * or checks them.
 */
package unnamed;

/**
 * 微信授权得到的用户资料
 */
public class AuthResult {
    public String wxOpenId;
    public String wxNickname;
    public String wxSex;
    public String wxLanguage;
    public String wxCity;
    public String wxProvince;
    public String wxCountry;
    public String wxHeadImgUrl;
    public String wxPrivilege;
    public String wxUnionId;
    public String wxAccessToken;
}
