// Stand-in for Kawa's gnu.mapping.CallContext: what a module's matchN keeps of a call it accepts.
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext {
    public ModuleMethod proc;
    /** How many of the values below the call stored. */
    public int pc;
    public Object value1, value2, value3, value4;
}
