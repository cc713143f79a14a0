/*
 * Models a tag in one language with a name, description, creator, vote lists and a stored like
 * count, identified by its language plus its name.
 */
package com.valvidex.verbMate.fireBase.fireStore.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class FTag implements Serializable {

    private String name;
    private String language;
    private String description;
    private String createdBy;
    private ArrayList<String> posUsers = new ArrayList<>();
    private ArrayList<String> negUsers = new ArrayList<>();
    private int likes = 0;

    public FTag() {
    }

    /**
     * Shares the vote lists with the source tag instead of copying them.
     */
    public FTag(FTag tag) {
        this.name = tag.name;
        this.description = tag.description;
        this.createdBy = tag.createdBy;
        this.language = tag.language;
        this.likes = tag.likes;
        this.posUsers = tag.posUsers;
        this.negUsers = tag.negUsers;

    }

    /**
     * Vote lists start empty and likes at zero.
     */
    public FTag(String name, String description, String createdBy, String language) {
        this.name = name;
        this.description = description;
        this.createdBy = createdBy;
        this.language = language;
    }

    /**
     * Up-votes minus down-votes, e.g. 4 and 1 give 3; the likes field plays no part.
     */
    public int getLikeCount() {
        return posUsers.size() - negUsers.size();
    }

    public ArrayList<String> getPosUsers() {
        return posUsers;
    }

    public ArrayList<String> getNegUsers() {
        return negUsers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Language followed by the trimmed name, e.g. "en" and " food " give "enfood".
     */
    public String getTagID() {
        return language + name.trim();
    }

    /**
     * Compares language and name as stored, untrimmed; hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        FTag fTag = (FTag) obj;
        return (this.language.equals(fTag.language) && this.name.equals(fTag.name));
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, language);
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
