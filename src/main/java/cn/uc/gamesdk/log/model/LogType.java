package cn.uc.gamesdk.log.model;

/**
 * <p>
 * 功能描述: 日志类型
 * </p>
 */
public enum LogType {
    INFO, DEBUG, WARN, ERROR, STAT, ANAL;
}
