package com.belletra.f3d.entity;

/**
 * A part of a GameEntity; an entity holds at most one component of each type.
 */
public abstract class Component {
    public enum ComponentType {
        MODEL3D, EFFECT, BUFF, COLLISION, MOVE
    }

    private final ComponentType mType;

    public Component(ComponentType type) {
        mType = type;
    }

    public ComponentType getType() {
        return mType;
    }
}
