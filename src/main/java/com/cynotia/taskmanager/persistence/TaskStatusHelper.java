package com.cynotia.taskmanager.persistence;

/**
 * Klasa przetrzymująca metody wykorzystywane przy ustawianiu stanu przetwarzania zadania
 */

public class TaskStatusHelper {

    /**
     * Metoda do ustalenia czy zadanie jest w stanie procesowania czyli:
     * AddedToQueue, InProgress lub BeforeExecution
     *
     * @param status Typ wyliczeniowy - stan procesowania zadania
     * @return Czy poszlo conajmniej na dodane do kolejki
     */
    public static boolean taskInProgress(TaskStatus status) {
        // Not the complement of taskNotInProgress: LocalFileSaved makes both return false.
        return status == TaskStatus.AddedToQueue || status == TaskStatus.InProgress || status == TaskStatus.BeforeExecution;
    }

    /**
     * Metoda do ustalenia czy zadanie jest wykonane czyli:
     * FailuriFinished, SuccessfullyFinished, NotExistsInQueue, Canceled
     *
     * @param status Typ wyliczeniowy - stan procesowania zadania
     * @return Czy procesowanie zadania zostalo zakonczone
     */
    public static boolean taskNotInProgress(TaskStatus status) {
        // NotExistsInQueue counts as finished, so an unknown task reads as not in progress.
        return status == TaskStatus.FailuriFinished ||
                status == TaskStatus.SuccessfullyFinished ||
                status == TaskStatus.NotExistsInQueue ||
                status == TaskStatus.Canceled;
    }
}
