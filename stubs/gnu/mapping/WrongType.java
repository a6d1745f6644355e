// Stand-in for Kawa's gnu.mapping.WrongType: a procedure was given an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException {
    public WrongType(Throwable cause, String procname, int position, Object argValue) {
        super("Argument " + position + " of " + procname + " has the wrong type: " + argValue, cause);
    }
}
