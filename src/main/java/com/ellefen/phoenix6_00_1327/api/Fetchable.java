package com.ellefen.phoenix6_00_1327.api;

// Marker interface implemented by fetch tasks.
public interface Fetchable {
}
