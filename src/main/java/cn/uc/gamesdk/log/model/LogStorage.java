package cn.uc.gamesdk.log.model;

/**
 * <p>
 * 功能描述: 日志存储位置
 * </p>
 */
public enum LogStorage {
    SDCARD, INTERNAL;
}
