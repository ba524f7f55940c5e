// Stands in for the library callback (renamed LockSettings) whose h() the code implements.
package n9;

public interface LockSettings {
    void h();
}
