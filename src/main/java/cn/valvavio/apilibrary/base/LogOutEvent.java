package cn.valvavio.apilibrary.base;

/**
 * 令牌失效（401/402）时发送的退出登录事件
 */
public class LogOutEvent {
}
