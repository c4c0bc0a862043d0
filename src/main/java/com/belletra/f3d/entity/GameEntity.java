package com.belletra.f3d.entity;

import java.util.EnumMap;

/**
 * A thing in the game made of components, one per type.
 */
public class GameEntity {
    private final EnumMap<Component.ComponentType, Component> mComponents =
            new EnumMap<Component.ComponentType, Component>(Component.ComponentType.class);

    /** Replaces a component of the same type. */
    public void addComponent(Component component) {
        mComponents.put(component.getType(), component);
    }

    /** The component of that type, or null if none. */
    public Component getComponent(Component.ComponentType type) {
        return mComponents.get(type);
    }
}
