package com.ellefen.phoenix6_00_1327.api.parser;

/**
 * One item of an ORDER BY list, as the adapters receive it when the engine asks whether they can
 * sort (AbstractAdapter.canPushOrderBy).
 */
public interface OrderByElement extends ParseNode
{

}
