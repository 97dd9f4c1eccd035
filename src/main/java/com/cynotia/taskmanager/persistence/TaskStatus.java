package com.cynotia.taskmanager.persistence;

/**
 * Typ wyliczeniowy dla określenia statutu zadania
 */

public enum TaskStatus {
    NotExistsInQueue, //nie odnaleziono takiego zadania
    AddedToQueue, //zadanie dodane do kolejki i oczekuje na wykonanie
    /**
     * Sits between queueing and InProgress; TaskStatusHelper counts it as in progress.
     */
    BeforeExecution,
    InProgress, //zadanie jest w trakcie wykonywania
    Canceled, //zadnaie zostało anulowane
    SuccessfullyFinished, //zadanie zakończone sukcesem
    FailuriFinished, //zadanie zakończone niepowodzenie
    /**
     * Belongs to neither TaskStatusHelper group.
     */
    LocalFileSaved //zapis do cache'u

}
