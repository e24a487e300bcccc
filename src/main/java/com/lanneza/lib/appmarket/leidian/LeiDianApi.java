/*
 * Retrofit interface for the third-party login call on the host SDK's SY_SERVER. Both overloads
 * post the same three credentials to one path.
 */
package com.lanneza.lib.appmarket.leidian;

import com.hzwx.sy.sdk.core.SyGlobalUtils;
import com.hzwx.sy.sdk.core.http.ReqServer;
import com.hzwx.sy.sdk.core.http.SyResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LeiDianApi {

    static LeiDianApi get() {
        return SyGlobalUtils.syUtil().http()
                .create(ReqServer.SY_SERVER, LeiDianApi.class);
    }

    @FormUrlEncoded
    @POST("/third-service/thirdlogin/44")
    Call<SyResp<LeiDianAuthResp>> oauth(@Field("appkey") String appkey, @Field("usertoken") String usertoken, @Field("useruid") String useruid);

    @POST("/third-service/thirdlogin/44")
    Call<SyResp<LeiDianAuthResp>> oauth(@Body LeiDianAuthReq leiDianAuthReq);

}
