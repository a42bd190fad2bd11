/*
 * Maps a finished task to the value of the next task; a thrown exception fails that next task.
 */
package tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
