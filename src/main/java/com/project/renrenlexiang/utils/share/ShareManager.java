package com.project.renrenlexiang.utils.share;

/**
 * 分享管理（任务详情仅声明了此类型的字段，未使用）
 */
public class ShareManager {
}
