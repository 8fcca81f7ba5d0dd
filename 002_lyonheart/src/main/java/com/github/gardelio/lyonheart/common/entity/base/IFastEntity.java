package com.github.gardelio.lyonheart.common.entity.base;

/**
 * Marker interface identifying an Entity as one that moves fast
 */
public interface IFastEntity {

}
