// Stand-in for the Tasks/sign-in client internals merged into the app by the shrinker; compiles only.
package com.bumptech.glide;

import app.tasks.TaskHandle;

public class f_2 {
    public static TaskHandle i(Object result) { return null; }
}
