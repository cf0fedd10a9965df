/*
 * Builds an ExecutorDispatcher around an Executor fetched from a ServiceLocator, with the integer
 * kind choosing which qualifier the lookup uses. Each call to create pulls the qualified Executor,
 * passes it through NullChecks, casts it and wraps it, so every call returns a new dispatcher over
 * whatever the locator currently holds.
 */
package app.system;

import app.checks.NullChecks;
import app.components.ComponentFactory;
import app.components.QualifiedKey;
import app.container.ServiceLocator;
import app.dispatch.ExecutorDispatcher;
import app.qualifiers.BackgroundQualifier;
import app.qualifiers.BlockingQualifier;
import app.qualifiers.LightweightQualifier;
import app.qualifiers.UiQualifier;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements ComponentFactory {
    /**
     * Shared instances for kinds 0 to 3; the constructor is public as well, so instances with
     * other kind values can be made.
     */
    public static final ExecutorFactory backgroundInstance = new ExecutorFactory(0);
    public static final ExecutorFactory lightweightInstance = new ExecutorFactory(1);
    public static final ExecutorFactory blockingInstance = new ExecutorFactory(2);
    public static final ExecutorFactory uiInstance = new ExecutorFactory(3);
    public final int kind;

    public ExecutorFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object create(ServiceLocator c) {
        Object obj;
        // Kinds 0, 1 and 2 pick the background, lightweight and blocking qualifiers; any other
        // value, 3 included, falls to the default and asks for the UI-qualified Executor.
        switch (this.kind) {
            case 0:
                obj = c.get(new QualifiedKey(BackgroundQualifier.class, Executor.class));
                // The locator result goes through NullChecks before the cast; the message text is
                // the same in all four branches, so it does not say which qualifier was looked up.
                NullChecks.checkNotNull("c.get(Qualified.qualifie…a, Executor::class.java))", obj);
                return new ExecutorDispatcher((Executor) obj);
            case 1:
                obj = c.get(new QualifiedKey(LightweightQualifier.class, Executor.class));
                NullChecks.checkNotNull("c.get(Qualified.qualifie…a, Executor::class.java))", obj);
                return new ExecutorDispatcher((Executor) obj);
            case 2:
                obj = c.get(new QualifiedKey(BlockingQualifier.class, Executor.class));
                NullChecks.checkNotNull("c.get(Qualified.qualifie…a, Executor::class.java))", obj);
                return new ExecutorDispatcher((Executor) obj);
            default:
                obj = c.get(new QualifiedKey(UiQualifier.class, Executor.class));
                NullChecks.checkNotNull("c.get(Qualified.qualifie…a, Executor::class.java))", obj);
                return new ExecutorDispatcher((Executor) obj);
        }
    }
}
