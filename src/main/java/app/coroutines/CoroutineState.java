/*
 * Names the three states a coroutine's result can be in.
 */
package app.coroutines;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;
}
