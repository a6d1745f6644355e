// Stand-in for Kawa's gnu.expr.ModuleMethod: one procedure of a module, known by its selector number.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
    public final ModuleBody module;
    public final int selector;
    private final String name;

    public ModuleMethod(ModuleBody module, int selector, String name) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    /**
     * Calls the procedure: the module's matchN checks the arguments, and a nonzero answer, whose low
     * half is the position of the bad argument, becomes a WrongType; then applyN runs on what matchN kept.
     */
    public Object apply(Object... args) throws Throwable {
        CallContext ctx = new CallContext();
        // Three arguments, or more than four, always fail here; Kawa dispatches them through
        // match3 and matchN.
        int code = switch (args.length) {
            case 0 -> module.match0(this, ctx);
            case 1 -> module.match1(this, args[0], ctx);
            case 2 -> module.match2(this, args[0], args[1], ctx);
            case 4 -> module.match4(this, args[0], args[1], args[2], args[3], ctx);
            default -> ModuleBody.NO_MATCH;
        };
        if (code == ModuleBody.NO_MATCH) {
            throw new IllegalArgumentException(name + " does not take " + args.length + " arguments");
        }
        if (code != 0) {
            int position = code & 0xffff;
            throw new WrongType(null, name, position, args[position - 1]);
        }
        return switch (ctx.pc) {
            case 0 -> module.apply0(ctx.proc);
            case 1 -> module.apply1(ctx.proc, ctx.value1);
            case 2 -> module.apply2(ctx.proc, ctx.value1, ctx.value2);
            default -> module.apply4(ctx.proc, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        };
    }

    @Override
    public String toString() {
        return name;
    }
}
