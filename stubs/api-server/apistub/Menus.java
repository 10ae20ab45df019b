/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The order-ahead menu of each location ({@code GET v15/order_ahead/locations/{id}/menu}, the
 * {@code pickup_menu_url} and {@code delivery_menu_url} that {@link Locations#orderAhead} names):
 * the merchant's categories, their items with prices, option groups (minimum and maximum
 * choices, free choices, default options) and options with prices. Every location serves the
 * merchant's menu; an item a location does not carry is served hidden there. An item's price with
 * defaults is its price plus its default options'. {@link #price} prices an item with chosen
 * options at a location, as the app's menu item screen does, checking each group's range.
 */
final class Menus {

    /** One option of a group; {@code groups} are the groups nested under it. */
    static final class Option {
        final long id;
        final String name;
        final long price;
        final List<Group> groups = new ArrayList<>();

        Option(final long id, final String name, final long price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    /** An option group: between {@code minimum} and {@code maximum} choices (null: no maximum). */
    static final class Group {
        final long id;
        final String name;
        final long minimum;
        final Long maximum;
        final long free;
        final List<Option> options = new ArrayList<>();
        final Set<Long> defaults = new HashSet<>();

        Group(final long id, final String name, final long minimum, final Long maximum,
                final long free) {
            this.id = id;
            this.name = name;
            this.minimum = minimum;
            this.maximum = maximum;
            this.free = free;
        }

        Group option(final long id, final String name, final long price, final boolean byDefault) {
            options.add(new Option(id, name, price));
            if (byDefault) {
                defaults.add(id);
            }
            return this;
        }
    }

    /** A menu item with its base price, in cents. */
    static final class Item {
        final long id;
        final String name;
        final String description;
        final long price;
        final int calories;
        final List<Group> groups = new ArrayList<>();

        Item(final long id, final String name, final String description, final long price,
                final int calories) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.price = price;
            this.calories = calories;
        }
    }

    /** A category of the menu with its items, in menu order. */
    static final class Category {
        final long id;
        final String name;
        final String description;
        final List<Item> items = new ArrayList<>();

        Category(final long id, final String name, final String description) {
            this.id = id;
            this.name = name;
            this.description = description;
        }
    }

    private final Locations locations;
    private final List<Category> categories = new ArrayList<>();
    /** The item ids each location does not carry, by location id. */
    private final Map<Long, Set<Long>> unavailable = new HashMap<>();

    Menus(final Locations locations) {
        this.locations = locations;
        final Category burgers = category(1, "Burgers", "Made to order with fresh Northwest beef.");
        final Item cheeseburger = item(burgers, 101, "Cheeseburger",
                "A quarter pound patty with lettuce, tomato and our sauce.", 549, 610);
        cheeseburger.groups.add(cheese(1011));
        cheeseburger.groups.add(extras(1012));
        final Item veggie = item(burgers, 102, "Veggie Burger",
                "A grilled garden patty with lettuce and tomato.", 629, 480);
        veggie.groups.add(cheese(1021));
        veggie.groups.add(extras(1022));
        final Category sides = category(2, "Sides", "To go with it.");
        item(sides, 201, "Fries", "Hand-cut russet potatoes.", 299, 380).groups.add(
                new Group(2011, "Size", 1, 1L, 0)
                        .option(20111, "Regular", 0, true)
                        .option(20112, "Large", 100, false));
        item(sides, 202, "Onion Rings", "Walla Walla sweet onions, beer battered.", 349, 420);
        final Category drinks = category(3, "Drinks", "Shakes and lemonades.");
        item(drinks, 301, "Milkshake", "Hand-spun with real ice cream.", 499, 690).groups.add(
                new Group(3011, "Flavor", 1, 1L, 0)
                        .option(30111, "Vanilla", 0, true)
                        .option(30112, "Chocolate", 0, false)
                        .option(30113, "Marionberry", 50, false));
        item(drinks, 302, "Lemonade", "Fresh squeezed.", 249, 150);
        // The Riverside location has no shake machine.
        unavailable.put(2L, new HashSet<>(Arrays.asList(301L)));
    }

    private Category category(final long id, final String name, final String description) {
        final Category category = new Category(id, name, description);
        categories.add(category);
        return category;
    }

    private static Item item(final Category category, final long id, final String name,
            final String description, final long price, final int calories) {
        final Item item = new Item(id, name, description, price, calories);
        category.items.add(item);
        return item;
    }

    /** A burger's cheese: exactly one, American by default. */
    private static Group cheese(final long id) {
        return new Group(id, "Cheese", 1, 1L, 0)
                .option(id * 10 + 1, "American", 0, true)
                .option(id * 10 + 2, "Tillamook Cheddar", 50, false)
                .option(id * 10 + 3, "Swiss", 50, false);
    }

    /** A burger's extras: up to three, the first one free. */
    private static Group extras(final long id) {
        return new Group(id, "Extras", 0, 3L, 1)
                .option(id * 10 + 1, "Bacon", 125, false)
                .option(id * 10 + 2, "Avocado", 100, false)
                .option(id * 10 + 3, "Grilled Onions", 50, false);
    }

    /** The location's menu, wrapped in {@code menu}; 404 for an unknown location. */
    synchronized JsonObject menu(final long locationId) throws ApiError {
        if (locations.byId(locationId) == null) {
            throw ApiError.of(404, "location", null, "Location not found.");
        }
        final Set<Long> notCarried = unavailable.getOrDefault(locationId, new HashSet<>());
        final JsonArray categoriesJson = new JsonArray();
        for (final Category category : categories) {
            final JsonObject categoryJson = new JsonObject();
            categoryJson.addProperty("id", category.id);
            categoryJson.addProperty("name", category.name);
            categoryJson.addProperty("description", category.description);
            final JsonArray items = new JsonArray();
            for (final Item item : category.items) {
                items.add(itemJson(item, notCarried.contains(item.id)));
            }
            categoryJson.add("items", items);
            categoryJson.addProperty("hidden", false);
            categoriesJson.add(categoryJson);
        }
        final JsonObject menu = new JsonObject();
        menu.addProperty("id", locationId);
        menu.add("categories", categoriesJson);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("menu", menu);
        return wrapped;
    }

    private static JsonObject itemJson(final Item item, final boolean hidden) {
        final JsonObject json = new JsonObject();
        json.addProperty("id", item.id);
        json.addProperty("name", item.name);
        json.addProperty("description", item.description);
        json.addProperty("allows_special_instructions", true);
        json.addProperty("special_instructions_character_limit", 100);
        json.addProperty("minimum_quantity", 1);
        json.addProperty("maximum_quantity", 10);
        final JsonObject nutrition = new JsonObject();
        nutrition.addProperty("calories", item.calories);
        json.add("nutrition", nutrition);
        long withDefaults = item.price;
        final JsonArray groups = new JsonArray();
        for (final Group group : item.groups) {
            groups.add(groupJson(group));
            withDefaults += defaultsPrice(group);
        }
        json.add("option_groups", groups);
        json.add("price_amount", money(item.price));
        json.add("price_with_defaults_amount", money(withDefaults));
        json.addProperty("hidden", hidden);
        return json;
    }

    /** What the group's default options cost beyond its free choices, nested defaults included. */
    private static long defaultsPrice(final Group group) {
        long total = 0;
        long freeLeft = group.free;
        for (final Option option : group.options) {
            if (!group.defaults.contains(option.id)) {
                continue;
            }
            if (freeLeft > 0) {
                freeLeft--;
            } else {
                total += option.price;
            }
            for (final Group nested : option.groups) {
                total += defaultsPrice(nested);
            }
        }
        return total;
    }

    private static JsonObject groupJson(final Group group) {
        final JsonObject json = new JsonObject();
        json.addProperty("id", group.id);
        json.addProperty("name", group.name);
        json.addProperty("minimum_choices", group.minimum);
        json.addProperty("maximum_choices", group.maximum);
        json.addProperty("free_choices", group.free);
        final JsonArray defaults = new JsonArray();
        final JsonArray options = new JsonArray();
        for (final Option option : group.options) {
            if (group.defaults.contains(option.id)) {
                defaults.add(option.id);
            }
            final JsonObject optionJson = new JsonObject();
            optionJson.addProperty("id", option.id);
            optionJson.addProperty("name", option.name);
            optionJson.addProperty("maximum_quantity", 1);
            optionJson.add("price_amount", money(option.price));
            final JsonArray nested = new JsonArray();
            for (final Group inner : option.groups) {
                nested.add(groupJson(inner));
            }
            optionJson.add("option_groups", nested);
            options.add(optionJson);
        }
        json.add("default_option_ids", defaults);
        json.add("options", options);
        return json;
    }

    /** An amount of money as the API writes it: its cents and currency. */
    static JsonObject money(final long cents) {
        final JsonObject json = new JsonObject();
        json.addProperty("amount", cents);
        json.addProperty("currency_code", "USD");
        return json;
    }

    /** The item with this id on the merchant's menu, or null. */
    synchronized Item item(final long itemId) {
        for (final Category category : categories) {
            for (final Item item : category.items) {
                if (item.id == itemId) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The price of {@code quantity} of the item at the location with the chosen options (option
     * id to how many): its price plus, in each group, every chosen unit past the group's free
     * choices. 422 when the location does not carry the item, an option is not the item's or a
     * group's choices are out of its range.
     */
    synchronized long price(final long locationId, final long itemId,
            final Map<Long, Integer> optionQuantities, final int quantity) throws ApiError {
        final Item item = item(itemId);
        if (item == null || locations.byId(locationId) == null
                || unavailable.getOrDefault(locationId, new HashSet<>()).contains(itemId)) {
            throw ApiError.of(422, "item", "menu_item_id", "This item is not available here.");
        }
        final Set<Long> known = new HashSet<>();
        long unit = item.price;
        for (final Group group : item.groups) {
            unit += groupPrice(item, group, optionQuantities, known);
        }
        for (final Map.Entry<Long, Integer> chosen : optionQuantities.entrySet()) {
            if (chosen.getValue() > 0 && !known.contains(chosen.getKey())) {
                throw ApiError.of(422, "item", "options", item.name + " has no such option.");
            }
        }
        return unit * quantity;
    }

    private static long groupPrice(final Item item, final Group group,
            final Map<Long, Integer> optionQuantities, final Set<Long> known) throws ApiError {
        long total = 0;
        long count = 0;
        long freeLeft = group.free;
        for (final Option option : group.options) {
            known.add(option.id);
            final int chosen = Math.max(0, optionQuantities.getOrDefault(option.id, 0));
            if (chosen == 0) {
                continue;
            }
            count += chosen;
            final long free = Math.min(freeLeft, chosen);
            freeLeft -= free;
            total += (chosen - free) * option.price;
            for (final Group nested : option.groups) {
                total += groupPrice(item, nested, optionQuantities, known);
            }
        }
        if (count < group.minimum || group.maximum != null && count > group.maximum) {
            throw ApiError.of(422, "item", "options",
                    item.name + ": choose " + group.name + " within its range.");
        }
        return total;
    }
}
