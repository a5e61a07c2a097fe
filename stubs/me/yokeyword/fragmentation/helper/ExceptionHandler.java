// Stand-in for Fragmentation (me.yokeyword.fragmentation): receives the exceptions that a fragment
// transaction raises once the activity's state is saved, when Fragmentation is not in debug mode.
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
