/*
 * Shared constants: the click delay, the page size, three service base URLs derived from the
 * build's base URL, and the strings used to build chat protocol queries, addresses and custom
 * message markers. As interface fields, every value is implicitly public, static and final.
 */
package cn.valvavio.apilibrary.base;

import cn.valvavio.apilibrary.BuildConfig;

public interface Constants {

    long DELAY_CLICK = 600;

    int PAGE_NUM = 50;

    /**
     * Each URL appends a path with a trailing slash to the build base URL, so a base of X gives
     * X/seat/, X/api/ and X/callCenter/.
     */
    String RELEASE_URL = BuildConfig.BASE_URL + "/seat/";
    String API_URL = BuildConfig.BASE_URL + "/api/";
    String CALLCENTER_URL = BuildConfig.BASE_URL + "/callCenter/";


    // 访问IM客户端地址
    String IM = BuildConfig.IM_URL;
    // 前缀
    String AGENT = "agent";
    String VISITOR = "visitor";
    String SYSTEM = "system";

    String PERSONAL = "@im.example";
    String ROOM = "@workgroup.im.example";
    String API = "api";
    // 查询xmlns
    String XMLNS = "http://jabber.org/protocol/workgroup";

    // 节点
    String QUERY = "query";
    String MESSAGE = "message";
    String ERROR = "error";

    // 查询属性
    String JABBER_CLIENT = "jabber:client";
    String ITEM = "item";
    String PRESENCE = "presence";
    String HISTORY = "history";
    String FUNCTION = "function";
    String JID = "jid";
    String START = "start";
    String END = "end";
    String PAGE_SIZE = "pageSize";
    String PAGE_INDEX = "pageIndex";
    /**
     * The constant named SINCE holds the attribute name seconds, so the name and the value differ.
     */
    String SINCE = "seconds";
    String MAXSTANZAS = "maxstanzas";
    String X = "x";
    String ZH_CN = "zh-CN";
    String GET_CHATTING_ROOMS = "get_chatting_rooms";
    String GET_JOINED_ROOMS = "get_joined_rooms";
    String GET_ROOM_SUBJECT = "get_room_subject";
    String GET_ROOM_HISTORY = "get_room_history";
    String FINISH_SESSION = "kickoff_room_member";

    String X_XMLNS = "http://jabber.org/protocol/muc#user";
    String TRANSFER_SESSION = "transfer_user_to_agent";

    // 自定义消息类型前缀
    String hint1 = "valvavioCustomjoinNotice--";
    String hint2 = "valvavioCustomTopic--";

    String hint3 = "valvavioCustomAudio--";

    String hint4 = "valvavioCustomDifferTime--";

    //个人欢迎语
    String hint5="valvavioCustomPersonalWelcome--";

    //公司欢迎语
    String hint6="valvavioCustomEnterpriseWelcome--";

    String hint7="valvavioCustomWelcomes--";

}
