/*
 * Groups a queue's member sources into five optional containers, each its own JAXB type, written
 * in propOrder sequence. Each container is held by reference and can be replaced or cleared
 * through its setter. A null container is omitted from the XML. PublicGroups builds its own list,
 * so a caller sets that container here and then fills it through its getter.
 */
package com.sforce.soap._2006._04.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueMembers", propOrder = {
    "publicGroups",
    "roleAndSubordinates",
    "roleAndSubordinatesInternal",
    "roles",
    "users"
})
public class QueueMembers {

    // The getter returns null until a PublicGroups is set; unlike the list getters, nothing is
    // created on demand here.
    protected PublicGroups publicGroups;
    protected RoleAndSubordinates roleAndSubordinates;
    protected RoleAndSubordinatesInternal roleAndSubordinatesInternal;
    protected Roles roles;
    protected Users users;

    public PublicGroups getPublicGroups() {
        return publicGroups;
    }

    public void setPublicGroups(PublicGroups value) {
        this.publicGroups = value;
    }

    public RoleAndSubordinates getRoleAndSubordinates() {
        return roleAndSubordinates;
    }

    public void setRoleAndSubordinates(RoleAndSubordinates value) {
        this.roleAndSubordinates = value;
    }

    public RoleAndSubordinatesInternal getRoleAndSubordinatesInternal() {
        return roleAndSubordinatesInternal;
    }

    public void setRoleAndSubordinatesInternal(RoleAndSubordinatesInternal value) {
        this.roleAndSubordinatesInternal = value;
    }

    public Roles getRoles() {
        return roles;
    }

    public void setRoles(Roles value) {
        this.roles = value;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users value) {
        this.users = value;
    }

}
