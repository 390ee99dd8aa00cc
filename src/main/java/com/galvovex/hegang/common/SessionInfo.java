/*
 * Holds two static session fields and many small event classes. Each event is a value holder whose
 * public fields are set in its constructor, and it is posted on EventBus, as ScoreManager does
 * with UserStatsEvent. Subscribers choose events by class, so the type alone tells them apart.
 * Some constructors take arguments they never store; those events signal through their type and
 * the stored fields only.
 */
package com.galvovex.hegang.common;

import android.graphics.Bitmap;

import com.galvovex.hegang.bean.AdvBean;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

public class SessionInfo {
    public static int    sessionId;                       //会话ID
    public static String sessionName;                    //会话名称

    /**
     * The constructor writes static fields, so creating any SessionInfo replaces the sessionId and
     * sessionName seen everywhere.
     */
    public SessionInfo(int sessionId, String sessionName)
    {
        this.sessionId   =  sessionId;
        this.sessionName = sessionName;
    }

    public static class AccountEvent
    {
        public Account account = null;

        public AccountEvent(Account account)
        {
            this.account = account;
        }
    }

    public static class StateEvent {

        public   boolean state;

        public StateEvent(boolean state) {
            this.state = state;
        }
    }

    /**
     * Stores the four strings in argument order, with no null handling.
     */
    public static class  StringQuadEvent{
        public  String first;
        public  String second;
        public  String third;
        public  String fourth;

        public StringQuadEvent(String first, String second, String third,String fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }
    }
    /**
     * The two-argument constructor leaves userId null.
     */
    public static class LoginEvent{

        public boolean success;
        public String token;
        public String userId;

        public LoginEvent(boolean success, String token) {
            this.success = success;
            this.token = token;
        }

        public LoginEvent(boolean success, String token, String userId) {
            this.success = success;
            this.token = token;
            this.userId = userId;
        }
    }

    public static class ProfileEvent{
        public String name;
        public String avatar;
        public String address;
        public String phone;

        /**
         * The fourth argument, address2, is not stored; phone comes from the fifth argument.
         */
        public ProfileEvent(String name, String avatar, String address, String address2, String phone) {
            this.name = name;
            this.avatar = avatar;
            this.address = address;
            this.phone = phone;
        }
    }
    public static class SwitchEvent{

        public  boolean on;

        public SwitchEvent(boolean on) {
            this.on = on;
        }
    }

    /**
     * The payload is untyped, so subscribers must cast it to what the poster put in.
     */
    public static class ObjectEvent
    {
        public int     first=0;
        public int     second=0;
        public Object payload=null;

        public ObjectEvent(int    first, int    second, Object payload)
        {
            this.first   =  first;
            this.second  = second;
            this.payload = payload;
        }
    }

    public static class IntPairEvent
    {
        public int     first;
        public int     second;

        public IntPairEvent(int    first, int    second)
        {
            this.first   =  first;
            this.second  = second;
        }
    }
    /**
     * The flag argument is dropped; this event carries nothing but its type.
     */
    public static class  EmptyFlagEvent{

        public EmptyFlagEvent(boolean flag) {
        }
    }
    public static class  FlagEvent{
        public boolean flag;

        public FlagEvent(boolean flag) {
            this.flag = flag;
        }
    }
    public static class  FlagMessageEvent{
        public boolean flag;
        public String message;

        public FlagMessageEvent(boolean flag, String message) {
            this.flag = flag;
            this.message = message;
        }
    }
    public static class  FlagTextCountEvent{
        public boolean flag;
        public String text;
        public int count;

        public FlagTextCountEvent(boolean flag, String text,int count) {
            this.flag = flag;
            this.text = text;
            this.count=count;
        }
    }
    public static class  FlagTextEvent{
        public boolean flag;
        public String text;

        public FlagTextEvent(boolean flag, String text) {
            this.flag = flag;
            this.text = text;

        }
    }

    public static class  FlagTextIndexEvent{
        public boolean flag;
        public String text;
        public int index;

        public FlagTextIndexEvent(boolean flag, String text,int index) {
            this.flag = flag;
            this.text = text;
            this.index=index;
        }
    }


    public static class  DualFlagEvent{
        public boolean flagA;
        public boolean flagB;

        /**
         * The third argument, message, is not stored; only the two flags are kept.
         */
        public DualFlagEvent(boolean flagA,boolean flagB,int message) {
            this.flagA = flagA;
            this.flagB=flagB;
        }
    }
    public static class  BooleanTextEvent{
       public boolean flag;
       public String text;
       public String message;

        public BooleanTextEvent(boolean flag, String text, String message) {
            this.flag = flag;
            this.text = text;
            this.message=message;
        }
    }

    public static class  ArticleStatusEvent{
        public String title;
        public boolean flag;
        public  int count;
        public int index;

        public ArticleStatusEvent(String title, boolean flag, int count,int index) {
            this.title = title;
            this.flag = flag;
            this.count=count;
            this.index=index;
        }
    }

    /**
     * The text argument is dropped; only flag is kept.
     */
    public static class  BooleanSignalEvent{
        public boolean flag;

        public BooleanSignalEvent(boolean flag, String text) {
            this.flag = flag;

        }
    }

    /**
     * Every argument is dropped; only the event type reaches subscribers.
     */
    public static class  EmptyPayloadEvent{

        public EmptyPayloadEvent(int    first, int    second, Object payload) {

        }
    }
    public static class  TripleIntEvent{
        public int     first=0;
        public int     second=0;
        public int     third=0;

        public TripleIntEvent(int    first, int    second,int    third)
        {
            this.first   =  first;
            this.second  = second;
            this.third=third;
        }
    }
    /**
     * The four-argument constructor leaves nickName and faceUrl null. The seven-argument one does
     * not store its fifth argument and fills nickName and faceUrl from the sixth and seventh.
     */
    public static class UserStatsEvent{

        public int score;
        public int originalScore;
        public int inviteNum;
        public AccountBaseInfo.InteractionEntity interactionInfo;
        public String nickName;
        public String faceUrl;

        public UserStatsEvent(int score,int originalScore,int inviteNum,AccountBaseInfo.InteractionEntity interactionInfo){
            this.score=score;
            this.originalScore=originalScore;
            this.inviteNum=inviteNum;
            this.interactionInfo=interactionInfo;
        }

        public UserStatsEvent(int score, int originalScore, int inviteNum, AccountBaseInfo.InteractionEntity interactionInfo,String
                accountBaseInfo, String nickName, String faceUrl) {
            this.score = score;
            this.originalScore = originalScore;
            this.inviteNum = inviteNum;
            this.interactionInfo = interactionInfo;
            this.nickName = nickName;
            this.faceUrl = faceUrl;
        }
    }


    public static class IntStringEvent{
        public int number;
        public String text;

        /**
         * The count parameter is stored in the field named number.
         */
        public IntStringEvent(int count,String text){
            this.number=count;
            this.text=text;
        }
    }

    public static class  StringEvent{
        public String value;

        public StringEvent(String value){
            this.value=value;
        }
    }

    public static class NameEvent{

        public NameEvent(String name) {

        }
    }
    public static class  TextEvent{
        public String text;

        public TextEvent(String text){
            this.text=text;
        }
    }
    public static class  IntTextEvent{
        public int number;
        public String text;

        public IntTextEvent(int number,String text){
            this.number=number;
            this.text=text;
        }
    }

    /**
     * A blank name keeps the default "", so name is never null; value may be null.
     */
    public static class NamedValueEvent
    {
        public String name  = "";     //名称
        public String value = null;   //取值

        public NamedValueEvent(String name, String value)
        {
            //new Event(名称,取值)
            if (!StringUtils.isBlank(name)) this.name = name;

            this.value = value;
        }


    }

    public static class StringPairEvent
    {
        public String first  = "";     //名称
        public String second = null;   //取值

        /**
         * Unlike NamedValueEvent, first is assigned as given, so a null argument replaces the ""
         * default.
         */
        public StringPairEvent(String first, String second)
        {
            //new Event(名称,取值)
            this.first   =  first;
            this.second  = second;
        }
    }

    public static class  ResultEvent{
        public boolean success;
        public String message;

        public ResultEvent(boolean v,String message){
           this.success=v;
           this.message=message;
        }
    }

    public static class  VideoDetailEvent{

        public String videoId;
        public String videoTitle;
        public String videoUrl;
        public  String coverUrl;
        public String shareUrl;
        public List<AdvBean> ads;
        public List<VideoDetailResponse.RelatedEntity> relatedVideos;


        /**
         * The argument order differs from the field order: the related list comes before ads, then
         * the cover and share URLs. The lists are stored by reference.
         */
        public VideoDetailEvent(String videoId, String videoTitle, String videoUrl, List<VideoDetailResponse.RelatedEntity> relatedVideos,List<AdvBean> ads,String coverUrl,String shareUrl)
        {

            this.videoId   =  videoId;
            this.videoTitle  = videoTitle;
            this.videoUrl = videoUrl;
            this.relatedVideos = relatedVideos;
            this.ads = ads;

            this.coverUrl=coverUrl;
            this.shareUrl=shareUrl;

        }
    }

    /**
     * ToggleEvent and ToggleStateEvent hold the same kind of flag; being separate types lets
     * subscribers tell them apart.
     */
    public static class  ToggleEvent
    {
       public boolean enabled = false;

       public ToggleEvent(boolean enabled)
        {
            //new Event(是否选中)

           this.enabled = enabled;
        }
    }
    public static class  ToggleStateEvent
    {
        public boolean enabled = false;

        public ToggleStateEvent(boolean v)
        {
            //new Event(是否选中)

            this.enabled = v;
        }
    }

    public static class  VisibilityEvent
    {
      public  boolean visible = false;

        public VisibilityEvent(boolean visible)
        {
            this.visible = visible;
        }
    }

    public static class GateEvent
    {
       public boolean open = false;   //是否开启

        public GateEvent(boolean open)
        {
            //new Event(是否开启)

            this.open = open;
        }
    }
    public static class  BitmapEvent
    {
       public Bitmap bitmap;

        /**
         * Only the bitmap is stored; the title and enable arguments are dropped.
         */
        public BitmapEvent(String title, boolean enable,Bitmap bitmap)
        {
           this.bitmap = bitmap;
        }
    }
}
