/*
 * One step of writing a structure: a command acts on a StructureWriter and returns a result that
 * tells the caller whether to stop. FAIL and FINISHED both count as finished, while CONTINUE does
 * not.
 */
package com.github.gardelio.lyonheart.common.structure;

public interface IStructureCommand<T extends IStructureCommand<T>> {
	
	StructureCommandResult executeCommand(StructureWriter writer) throws StructureWriter.StructureCheckFailedException, Structure.PointerReachedEndOfStructureException, Structure.FinishedWritingStructureException;
	
	public static enum StructureCommandResult {
		FAIL(true), FINISHED(true), CONTINUE(false);
		
		private final boolean finished;
		
		private StructureCommandResult(boolean finished) {
			this.finished = finished;
		}
		
		public boolean finished() {
			return this.finished;
		}
	}
	
}
