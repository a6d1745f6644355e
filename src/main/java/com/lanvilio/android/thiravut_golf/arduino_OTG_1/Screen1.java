/*
 * Builds and runs a one-screen App Inventor app that drives an Arduino extension. ON and OFF write
 * "1" and "0", Button1 and Button2 open and close the board, a long click on Button2 toggles its
 * toasts, Clock1 copies each read into Label1, and Clock2 opens the board once, half a second
 * after start. The constructor binds every named procedure in formEnvironment and queues events,
 * components and property thunks. Form.onCreate then calls $define, which registers the events
 * with EventDispatcher, creates and binds the components and runs their thunks. EventDispatcher
 * calls back into dispatchEvent, which checks the component against its binding and applies the
 * handler named Component$Event; failures end in an alert dialog.
 */
package com.lanvilio.android.thiravut_golf.arduino_OTG_1;

import android.app.AlertDialog;
import android.util.Log;

import com.elvelio.Arduino;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;

import java.util.ArrayList;
import java.util.HashMap;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * The app's screen and its start: the activity that Android launches. Each of its procedures has a
 * ModuleMethod, bound in the form environment under the procedure's name, whose selector Screen1$frame
 * routes to it. Its event handlers and property thunks are called through those ModuleMethods.
 */
public class Screen1 extends Form {
    /** The procedures' names, indexed by selector. Selector 6 has none. */
    static final String[] PROCEDURES = {null, "getSimpleName", "onCreate", "android-log-form",
            "add-to-form-environment", "lookup-in-form-environment", null, "is-bound-in-form-environment",
            "add-to-global-var-environment", "add-to-events", "add-to-components", "add-to-global-vars",
            "add-to-form-do-after-creation", "send-error", "process-exception", "dispatchEvent",
            "dispatchGenericEvent", "lookup-handler", "lambda2", "$define", "lambda3", "Screen1$Initialize",
            "lambda4", "lambda5", "lambda6", "lambda7", "lambda8", "lambda9", "lambda10", "lambda11", "lambda12",
            "lambda13", "lambda14", "lambda15", "lambda16", "lambda17", "lambda18", "lambda19", "ON$Click",
            "lambda20", "lambda21", "lambda22", "lambda23", "OFF$Click", "lambda24", "lambda25", "lambda26",
            "lambda27", "Button2$Click", "Button2$LongClick", "lambda28", "lambda29", "lambda30", "lambda31",
            "Button1$Click", "lambda32", "lambda33", "lambda34", "lambda35", "lambda36", "lambda37", "lambda38",
            "lambda39", "Clock1$Timer", "Clock2$Timer"};

    /** The screen running now, whose properties the (static) property thunks set. */
    static Screen1 $instance;

    /**
     * Owner of every ModuleMethod the constructor builds; its $main is set to this screen before
     * any of them is made.
     */
    final Screen1$frame frame = new Screen1$frame();
    /**
     * Maps names to the procedure and lambda ModuleMethods, to this screen under "Screen1", and to
     * each component once $define creates it; a name bound twice keeps the last value.
     */
    final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
    /**
     * The constructor queues no globals, so this stays empty unless addToGlobalVars is called
     * before $define.
     */
    final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /** What the add-to procedures collected, for $define. */
    final ArrayList<Object[]> events = new ArrayList<>();
    /**
     * One row per component: container name, class, component name and init thunk. $define creates
     * them in this order, which is also the order their views join the layout.
     */
    final ArrayList<Object[]> components = new ArrayList<>();
    final ArrayList<Object[]> globalVars = new ArrayList<>();
    /**
     * Run last in $define, in queue order: Screen1's lambda2 to lambda4, then each component's
     * thunks after its init thunk.
     */
    final ArrayList<Object> formDoAfterCreation = new ArrayList<>();

    /**
     * $define sets these by reflection from the component name, so each field name must match the
     * name passed to component().
     */
    Button ON, OFF, Button1, Button2;
    Label Label1;
    Clock Clock1, Clock2;
    Arduino Arduino1;

    public Screen1() {
        // Set first so that the static property thunks reach the newest screen.
        $instance = this;
        frame.$main = this;
        // The selector equals the array index; for example, selector 38 is ON$Click. Indexes 0 and
        // 6 are null and get no binding. This loop must run before thunk(), which looks the
        // lambdas up here and would otherwise get null.
        for (int selector = 1; selector < PROCEDURES.length; selector++) {
            if (PROCEDURES[selector] != null) {
                addToFormEnvironment(Symbol.valueOf(PROCEDURES[selector]),
                        new ModuleMethod(frame, selector, PROCEDURES[selector]));
            }
        }
        // A handler named Component$Event handles that component's event.
        for (String name : PROCEDURES) {
            // dollar > 0 skips null names, names without '$', and "$define", whose '$' comes
            // first. "Button2$LongClick" splits into Button2 and LongClick.
            int dollar = name == null ? -1 : name.indexOf('$');
            if (dollar > 0) {
                addToEvents(Symbol.valueOf(name.substring(0, dollar)), Symbol.valueOf(name.substring(dollar + 1)));
            }
        }
        // Screen1's own property thunks are queued before any component's.
        for (int lambda = 2; lambda <= 4; lambda++) {
            addToFormDoAfterCreation(thunk(lambda));
        }
        // Each range matches a thunk group below. Arduino1's range of 39 to 39 gives it an init
        // thunk and nothing after creation.
        component(Button.class, "ON", 5, 10);
        component(Button.class, "OFF", 11, 16);
        component(Button.class, "Button1", 17, 22);
        component(Button.class, "Button2", 23, 28);
        component(Label.class, "Label1", 29, 34);
        component(Clock.class, "Clock1", 35, 36);
        component(Clock.class, "Clock2", 37, 38);
        component(Arduino.class, "Arduino1", 39, 39);
    }

    /** Adds a component to Screen1: lambda first is its init thunk; the ones after it, to last, run after creation. */
    private void component(Class<?> type, String name, int first, int last) {
        // The container name is resolved in $define, where "Screen1" is bound to this screen
        // first.
        addToComponents(Symbol.valueOf("Screen1"), type, Symbol.valueOf(name), thunk(first));
        // Example: Clock1, with 35 to 36, gets lambda35 as its init thunk and queues lambda36.
        for (int lambda = first + 1; lambda <= last; lambda++) {
            addToFormDoAfterCreation(thunk(lambda));
        }
    }

    /**
     * Returns null when lambda<n> is not bound yet.
     */
    private Object thunk(int lambda) {
        return lookupInFormEnvironment(Symbol.valueOf("lambda" + lambda));
    }

    /**
     * Feeds dispatchGenericEvent's handler names; a Button gives "Button".
     */
    public String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        Log.i("Screen1", String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        formEnvironment.put(name, object);
    }

    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, null);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        globalVarEnvironment.put(name, object);
    }

    public void addToEvents(Object componentName, Object eventName) {
        events.add(new Object[] {componentName, eventName});
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        components.add(new Object[] {containerName, componentType, componentName, initThunk});
    }

    public void addToGlobalVars(Object name, Object thunk) {
        globalVars.add(new Object[] {name, thunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    /**
     * Logs under the tag Screen1, then shows an alert titled Error whose single OK button only
     * closes it; a null error shows as "null".
     */
    public void sendError(Object error) {
        androidLogForm(error);
        new AlertDialog.Builder(this).setTitle("Error").setMessage(String.valueOf(error))
                .setPositiveButton("OK", null).show();
    }

    /**
     * A non-Throwable argument throws ClassCastException; a Throwable without a message reaches
     * sendError as null.
     */
    public void processException(Object exception) {
        sendError(((Throwable) exception).getMessage());
    }

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        // The event is taken only if componentName is bound to this very component, so OFF offered
        // under "ON" returns false.
        if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
            return false;
        }
        // Any Throwable from the handler goes to processException, and the event counts as not
        // handled.
        try {
            ((ModuleMethod) lookupHandler(componentName, eventName)).apply(args);
            return true;
        } catch (Throwable e) {
            processException(e);
            return false;
        }
    }

    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled,
            Object[] args) {
        // Generic handlers are named any$<class>$<event>, such as any$Button$Click. PROCEDURES
        // names none, so with the constructor's bindings alone nothing runs here.
        Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
        if (handler != null) {
            // The handler gets the component and notAlreadyHandled ahead of the event's own
            // arguments.
            Object[] handlerArgs = new Object[args.length + 2];
            handlerArgs[0] = component;
            handlerArgs[1] = notAlreadyHandled;
            System.arraycopy(args, 0, handlerArgs, 2, args.length);
            try {
                ((ModuleMethod) handler).apply(handlerArgs);
            } catch (Throwable e) {
                processException(e);
            }
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Example: "ON" and "Click" give ON$Click, bound to the ModuleMethod of selector 38.
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    @Override
    public void $define() throws Throwable {
        // Bound first so that every component's container name "Screen1" resolves to this screen.
        addToFormEnvironment(Symbol.valueOf("Screen1"), this);
        for (Object[] event : events) {
            // Records, per event, which component names this form has handlers for.
            EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
        }
        for (Object[] global : globalVars) {
            addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).apply());
        }
        // Each type needs a public constructor taking ComponentContainer; if any step here throws,
        // Form.onCreate wraps it in IllegalStateException.
        for (Object[] component : components) {
            Object container = lookupInFormEnvironment((Symbol) component[0]);
            Object created = ((Class<?>) component[1]).getConstructor(ComponentContainer.class).newInstance(container);
            // Sets the field of the same name, which the handlers and property thunks read.
            Screen1.class.getDeclaredField(component[2].toString()).set(this, created);
            // This is the binding that dispatchEvent compares against.
            addToFormEnvironment((Symbol) component[2], created);
        }
        // Init thunks run only after every component exists.
        for (Object[] component : components) {
            ((ModuleMethod) component[3]).apply();
        }
        for (Object thunk : formDoAfterCreation) {
            ((ModuleMethod) thunk).apply();
        }
    }

    /**
     * Fired by Form.onCreate after $define, through the event registered for Screen1.
     */
    public Object Screen1$Initialize() {
        Arduino1.Initialize();
        return Values.empty;
    }

    public Object ON$Click() {
        Arduino1.Write("1");
        return Values.empty;
    }

    public Object OFF$Click() {
        Arduino1.Write("0");
        return Values.empty;
    }

    public Object Button2$Click() {
        Arduino1.Close();
        return Values.empty;
    }

    public Object Button2$LongClick() {
        // Flips the toast setting, which lambda39 starts at false.
        Arduino1.SuppressToast(!Arduino1.SuppressToast());
        return Values.empty;
    }

    public Object Button1$Click() {
        Arduino1.Open();
        return Values.empty;
    }

    public Object Clock1$Timer() {
        // Runs on each Clock1 tick, every 1000 ms as set by lambda35, and shows whatever Read
        // returns.
        Label1.Text(Arduino1.Read());
        return Values.empty;
    }

    /** Opens the board once, shortly after start. */
    public Object Clock2$Timer() {
        // Clock.run reschedules before it dispatches, so the TimerEnabled(false) below removes
        // that repost and Clock2 fires only once.
        Arduino1.Open();
        Clock2.TimerEnabled(false);
        return Values.empty;
    }

    // Property thunks: each sets one designer property to its starting value.
    // Screen1
    static Object lambda2() { $instance.Title("Arduino OTG"); return Values.empty; }
    /**
     * 3 centres the layout, per Form.AlignHorizontal.
     */
    static Object lambda3() { $instance.AlignHorizontal(3); return Values.empty; }
    static Object lambda4() { $instance.BackgroundColor(0xFFFFFFFF); return Values.empty; }
    // ON
    static Object lambda5() { $instance.ON.Text("ON"); return Values.empty; }
    static Object lambda6() { $instance.ON.BackgroundColor(0xFF2E7D32); return Values.empty; }
    static Object lambda7() { $instance.ON.TextColor(0xFFFFFFFF); return Values.empty; }
    static Object lambda8() { $instance.ON.FontSize(20); return Values.empty; }
    /**
     * -2 fills the parent; the -1 heights below mean automatic size.
     */
    static Object lambda9() { $instance.ON.Width(-2); return Values.empty; }
    static Object lambda10() { $instance.ON.Height(120); return Values.empty; }
    // OFF
    static Object lambda11() { $instance.OFF.Text("OFF"); return Values.empty; }
    static Object lambda12() { $instance.OFF.BackgroundColor(0xFFC62828); return Values.empty; }
    static Object lambda13() { $instance.OFF.TextColor(0xFFFFFFFF); return Values.empty; }
    static Object lambda14() { $instance.OFF.FontSize(20); return Values.empty; }
    static Object lambda15() { $instance.OFF.Width(-2); return Values.empty; }
    static Object lambda16() { $instance.OFF.Height(120); return Values.empty; }
    // Button1
    static Object lambda17() { $instance.Button1.Text("Open"); return Values.empty; }
    static Object lambda18() { $instance.Button1.BackgroundColor(0xFF1565C0); return Values.empty; }
    static Object lambda19() { $instance.Button1.TextColor(0xFFFFFFFF); return Values.empty; }
    static Object lambda20() { $instance.Button1.FontSize(16); return Values.empty; }
    static Object lambda21() { $instance.Button1.Width(240); return Values.empty; }
    static Object lambda22() { $instance.Button1.Height(-1); return Values.empty; }
    // Button2
    static Object lambda23() { $instance.Button2.Text("Close"); return Values.empty; }
    static Object lambda24() { $instance.Button2.BackgroundColor(0xFF616161); return Values.empty; }
    static Object lambda25() { $instance.Button2.TextColor(0xFFFFFFFF); return Values.empty; }
    static Object lambda26() { $instance.Button2.FontSize(16); return Values.empty; }
    static Object lambda27() { $instance.Button2.Width(240); return Values.empty; }
    static Object lambda28() { $instance.Button2.Height(-1); return Values.empty; }
    // Label1
    static Object lambda29() { $instance.Label1.Text("Waiting for data"); return Values.empty; }
    static Object lambda30() { $instance.Label1.BackgroundColor(0xFFFFF9C4); return Values.empty; }
    static Object lambda31() { $instance.Label1.TextColor(0xFF000000); return Values.empty; }
    static Object lambda32() { $instance.Label1.FontSize(24); return Values.empty; }
    static Object lambda33() { $instance.Label1.Width(-2); return Values.empty; }
    static Object lambda34() { $instance.Label1.Height(-1); return Values.empty; }
    // Clock1 reads the board every second; Clock2 opens it half a second after start.
    static Object lambda35() { $instance.Clock1.TimerInterval(1000); return Values.empty; }
    static Object lambda36() { $instance.Clock1.TimerEnabled(true); return Values.empty; }
    static Object lambda37() { $instance.Clock2.TimerInterval(500); return Values.empty; }
    static Object lambda38() { $instance.Clock2.TimerEnabled(true); return Values.empty; }
    // Arduino1
    static Object lambda39() { $instance.Arduino1.SuppressToast(false); return Values.empty; }
}
