/*
 * Describes one kind of CON value by the symbol that assigns it to a key and an optional pair of
 * symbols around it, and leaves reading the value to subclasses through parse. The two public
 * tables fix which symbols are allowed. The constructor rejects any other symbol and derives the
 * closing symbol from the opening one, so each type agrees with the symbols the parser looks up
 * when it matches types.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation;

import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element.ICONElement;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public abstract class CONElementType<T> {
    
    public static final Character[] allowedAssignmentSymbols = {'=', ':', '~'};
    public static final Map<Character, Character> allowedBoundarySymbols = new HashMap<>();
    static {
        allowedBoundarySymbols.put('{', '}');
        allowedBoundarySymbols.put('(', ')');
        allowedBoundarySymbols.put('[', ']');
        allowedBoundarySymbols.put('<', '>');
        allowedBoundarySymbols.put('|', '|');
        allowedBoundarySymbols.put('"', '"');
        allowedBoundarySymbols.put('\'', '\'');
    }
    
    private final int assignmentSymbol;
    private final int openingBoundarySymbol;
    private final int closingBoundarySymbol;
    private final String name;
    
    /**
     * A boundarySymbol of -1 means the value has no surrounding symbols, and the closing symbol is
     * then -1 too; otherwise it comes from allowedBoundarySymbols, so '(' gives ')' and '|' gives
     * '|'. An assignmentSymbol of -1 is rejected, because its char cast is not in the allowed
     * list.
     */
    public CONElementType(String name, int assignmentSymbol, int boundarySymbol) {
        if (!BasicHelper.isInArray(allowedAssignmentSymbols, (char) assignmentSymbol)) throw new RuntimeException("The symbol '" + (char)assignmentSymbol + "' isn't an allowed as assignment symbol");
        if (boundarySymbol != -1 && !allowedBoundarySymbols.containsKey((char)boundarySymbol)) throw new RuntimeException("The symbol '" + (char)boundarySymbol + "' isn't an allowed as boundary symbol");
        this.name = name;
        this.assignmentSymbol = assignmentSymbol;
        this.openingBoundarySymbol = boundarySymbol;
        this.closingBoundarySymbol = boundarySymbol != -1 ? allowedBoundarySymbols.get((char)boundarySymbol) : -1;
    }
    
    /**
     * parentClosingSymbol is the enclosing container's closing symbol, or -1 for the root. The
     * parser catches CONFormatException and IOException from here to rewind and try the next
     * matching type, so an implementation rejects input it cannot read by throwing
     * CONFormatException.
     */
    public abstract ICONElement<T> parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, CONParsingHandler.CONInvalidSymbolException, IOException;
    
    public int getAssignmentSymbol() {
        return assignmentSymbol;
    }
    
    public int getOpeningSymbol() {
        return this.openingBoundarySymbol;
    }
    
    public int getClosingSymbol() {
        return this.closingBoundarySymbol;
    }
    
    public String getName() {
        return name;
    }
    
}
