/*
 * Retrofit interface for the app's HTTP calls. Every method takes a full URL through @Url, which
 * replaces the base URL set in RetrofitClient, and also takes a User-Agent header. The GET methods
 * return text or a raw body. The POST methods send form fields from a HashMap through @FieldMap,
 * or a JSON body, and some of them add the tenant, authtoken, timestamp, nonce and version
 * headers.
 */
package com.galvovex.hegang.net;

import com.galvovex.hegang.home.model.BaoliaoPostBean;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

	/**
	 * Returns the response as text through BodyConverterFactory's String converter.
	 */
	@GET
    Call<String> getText(@Url String url,@Header("User-Agent") String user_agent);
	
	@GET
	Call<ResponseBody> downloadRaw(@Url String url,@Header("User-Agent") String user_agent);
	
	/**
	 * Sends the tenant, authtoken, timestamp, nonce and version headers with a GET and returns the
	 * body as text.
	 */
	@GET
	@Headers({"Content-Type: application/x-www-form-urlencoded"})
	Call<String> getWithHeaders(@Url String url,
								@Header("tenant") String tenant,
								@Header("authtoken") String authtoken,
								@Header("timestamp") String timestamp,
								@Header("nonce") String nonce,
								@Header("version") String version,
								@Header("User-Agent") String user_agent);

	// 帖子投稿
	@POST
	Call<String> postBaoliao(@Header("tenant") String tenant,
                             @Header("authtoken") String authtoken,
                             @Header("timestamp") String timestamp,
                             @Header("nonce") String nonce,
                             @Header("version") String version,
                             @Url String url,
                             @Body BaoliaoPostBean baoliaoPostBean,
                             @Header("User-Agent") String user_agent);

	
	/**
	 * Form post with the tenant, timestamp, nonce and version headers but, unlike
	 * postFormWithAuth, no authtoken.
	 */
	@FormUrlEncoded
	@POST
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
	Call<String> postForm(@Url String url,
                          @FieldMap HashMap<String, String> headers,
                          @Header("tenant") String tenant,
                          @Header("timestamp") String timestamp,
                          @Header("nonce") String nonce,
                          @Header("version") String version,
                          @Header("User-Agent") String user_agent);

	/**
	 * Adds a fixed wToken header and none of the signed headers.
	 */
	@FormUrlEncoded
	@POST
    @Headers({"Content-Type: application/x-www-form-urlencoded","wToken:paperhub"})
	Call<String> postFormWithToken(@Url String url, @FieldMap HashMap<String, String> headers , @Header("User-Agent") String user_agent);
	
	@FormUrlEncoded
	@POST
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
	Call<String> postFormWithAuth(@Url String url,
                                  @FieldMap HashMap<String, String> headers,
                                  @Header("tenant") String tenant,
                                  @Header("authtoken") String authtoken,
                                  @Header("timestamp") String timestamp,
                                  @Header("nonce") String nonce,
                                  @Header("version") String version,
                                  @Header("User-Agent") String user_agent);

	/**
	 * Form post carrying a fixed Referer header; getReferer below sends the same Referer on a GET.
	 */
	@FormUrlEncoded
	@POST
    @Headers("Referer: paperhub.example")
	Call<String> postFormReferer(@Url String url,
                                 @FieldMap HashMap<String, String> headers,
                                 @Header("User-Agent") String user_agent);
			
	@GET
	@Headers("Referer: paperhub.example")
	Call<String> getReferer(@Url String url,@Header("User-Agent") String user_agent);
	

	/**
	 * Form post that adds only the User-Agent header.
	 */
	@FormUrlEncoded
	@POST()
	Call<String> postFormPlain(@Url String url,
                               @FieldMap HashMap<String, String> headers,
                               @Header("User-Agent") String user_agent);

}
