package com.github.gardelio.lyonheart.common.util.interfaces;

import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;

/**
 * For tile entities whose fields are kept in a TileEntityFieldHandler and synced through
 * TileEntityFieldSyncMessage.
 */
public interface ISyncTileEntityField {
	/**
	 * The handler whose fields are written to and read from the sync message.
	 */
	TileEntityFieldHandler getFieldHandler();
	
	/**
	 * Called for every field read from synced data, even if its value did not change.
	 */
	<T> void onFieldChanged(TileEntityFieldHandler.ITileEntityField<T> field);
}
