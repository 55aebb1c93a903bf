/*
 * Immutable; pc is a primitive long, so parseFrame must have read a pc before it can build one.
 */
package report;

/**
 * A stack frame of a crash report: its program counter and symbol.
 */
public final class StackFrame {
    public final long pc;
    public final String symbol;

    public StackFrame(long pc, String symbol) {
        this.pc = pc;
        this.symbol = symbol;
    }
}
