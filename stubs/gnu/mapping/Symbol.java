// Stand-in for Kawa's gnu.mapping.Symbol: a name, interned, so that one name is always one symbol.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public final class Symbol {
    private static final ConcurrentHashMap<String, Symbol> interned = new ConcurrentHashMap<>();

    /**
     * No namespace, unlike Kawa's Symbol.
     */
    private final String name;

    private Symbol(String name) {
        this.name = name;
    }

    public static Symbol valueOf(String name) {
        return interned.computeIfAbsent(name, Symbol::new);
    }

    @Override
    public String toString() {
        return name;
    }
}
