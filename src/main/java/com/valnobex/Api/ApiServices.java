package com.valnobex.Api;

import com.valnobex.Model.BalanceModel;
import com.valnobex.Model.SendDataModel;
import com.valnobex.modeladmin.GameModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The games API under https://games-api.example/user/. Every call is a form-encoded POST.
 */
public interface ApiServices {
    @FormUrlEncoded
    @POST("getBalance")
    Call<BalanceModel> getBalance(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("checkgametimestatus")
    Call<GameModel> checkgametimestatus(@Field("game_id") String game_id);

    // data is the JSON array of bid rows.
    @FormUrlEncoded
    @POST("sendSavedData")
    Call<SendDataModel> sendSavedData(@Field("data") String data, @Field("user_id") String user_id, @Field("game_id") String game_id);
}
