package com.github.gardelio.lyonheart.common.util.interfaces;

/**
 * For enums whose constants carry a stable numeric id, used instead of the ordinal when a value
 * is saved or synced. Ids should be unique within the enum.
 */
public interface IEnumID {
	/**
	 * Must not change once values are saved or synced, or stored data reads back as another
	 * constant.
	 */
	int getId();
}
