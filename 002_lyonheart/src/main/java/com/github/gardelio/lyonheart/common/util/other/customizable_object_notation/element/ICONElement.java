/*
 * Common contract of CON values: a typed value, its element type and its own text output, plus
 * type-checked access to the value.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONElementType;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONWritingHandler;

import java.io.IOException;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public interface ICONElement<T>{
	
	@Nullable T getValue();
	
	CONElementType<T> getElementType();
	
	void write(CONWritingHandler.Writer writer) throws IOException;
	
	default boolean is(CONElementType<?> type){
		// Compares type instances by identity, so types match only when the same TYPE constant is
		// used.
		return this.getElementType() == type;
	}
	
	@Nullable default <V> V getAs(CONElementType<V> type){
		if (this.is(type)){
			// Returns null when is(type) fails, which getChildAs turns into an exception.
			return (V)this.getValue();
		}
		return null;
	}
}
