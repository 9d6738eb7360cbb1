/*
 * This is the Gson model for the login body, which carries the username, mobile, member_id,
 * login_token and otp keys.
 */
package com.galtevo.retrofit.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelLogInRequest {
    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("member_id")
    private String member_id;

    @Expose
    @SerializedName("login_token")
    private String login_token;

    /**
     * A primitive int defaults to 0 and is always written, so a request built without setOtpCode
     * still sends otp as 0. A code with leading zeros, such as 0123, becomes 123.
     */
    @Expose
    @SerializedName("otp")
    private int otp;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobileNo) {
        this.mobile = mobileNo;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    /**
     * Accessor names are camel case while the JSON keys keep their underscores, so renaming a
     * getter does not change the wire format.
     */
    public String getMemberId()
    {
        return member_id;
    }

    public void setMemberId(String member_id)
    {
        this.member_id = member_id;
    }

    public String getLoginToken()
    {
        return login_token;
    }

    public void setLoginToken(String token)
    {
        this.login_token = token;
    }

    public int getOtpCode() {
        return otp;
    }

    public void setOtpCode(int otpCode) {
        this.otp = otpCode;
    }


}
