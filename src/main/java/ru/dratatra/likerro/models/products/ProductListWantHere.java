/*
 * ProductList specialisation whose createProduct returns a ProductWantHere; the groups given to
 * the constructor decide which items are kept.
 */
package ru.dratatra.likerro.models.products;

public class ProductListWantHere extends ProductList<ProductWantHere> {


    public ProductListWantHere(String... groups) {
        super(groups);
    }

    @Override
    public ProductWantHere createProduct() {
        return new ProductWantHere();
    }
}
