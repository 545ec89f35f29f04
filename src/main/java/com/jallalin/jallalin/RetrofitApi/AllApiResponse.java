/*
 * Retrofit service that posts a form-encoded request to check_payment_status, relative to the
 * client's base URL, with token, transaction_id, game and utr fields, and parses the JSON reply
 * into PaymentStatusCheck.
 */
package com.jallalin.jallalin.RetrofitApi;

import com.jallalin.jallalin.model.PaymentStatusCheck;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AllApiResponse {
    @FormUrlEncoded
    @POST("check_payment_status")
    Call<PaymentStatusCheck> checkPaymentStatus(@Field("token") String token, @Field("transaction_id") String transactionId,
            @Field("game") String game, @Field("utr") String utr);
}
