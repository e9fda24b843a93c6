/*
 * Single callback asking to delete the project with the given id.
 */
package net.talrolor.ltvendor.listener;

public interface ProjectListener {

    void deleteItem(String projectId);

}
