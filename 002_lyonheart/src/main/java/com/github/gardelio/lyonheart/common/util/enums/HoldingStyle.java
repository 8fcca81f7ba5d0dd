/*
 * Tooltip translation keys for one- or two-handed holding, built as "tooltip.lyonheart." plus the
 * given name.
 */
package com.github.gardelio.lyonheart.common.util.enums;

public enum HoldingStyle{

    SINGLE_HANDED("single_handed"),
    DOUBLE_HANDED("double_handed");

    private final String translationKey;

    HoldingStyle(String name){
        this.translationKey = "tooltip.lyonheart." + name;
    }

    public String getTranslationKey(){
        return translationKey;
    }
}
