/*
 * Element that accepts child elements under a key, which implementations may ignore.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element;

public interface ICONContainerElement<T> extends ICONElement<T>{
	
	void addElement(String key, ICONElement<?> element);
}
