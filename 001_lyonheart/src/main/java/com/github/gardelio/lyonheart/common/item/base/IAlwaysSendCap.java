package com.github.gardelio.lyonheart.common.item.base;

/**
 * Item interface that always syncs capability updates.
 */
public interface IAlwaysSendCap {
}
