#!/usr/bin/env python3
"""Writes src/main/assets/story.bin, the story, in the layout that storage.GameDataReader reads.
Run from the repository root: python3 tools/make_story.py"""
import struct

out = bytearray()
def i(v): out.extend(struct.pack('<i', v))
def b(v): out.append(1 if v else 0)
def s(v):
    data = v.encode('utf-8')
    i(len(data))
    out.extend(data)
def strings(values):
    i(len(values))
    for v in values: s(v)
def skills(pairs):
    i(len(pairs))
    for name, value in pairs: s(name); i(value)

EFFECTS = {'text': 1, 'hint': 2, 'note': 3, 'flag': 4, 'give': 5, 'remove': 6, 'sanity': 7, 'roll': 8, 'bonus': 9}
CONDITIONS = {'flag': 1, 'item': 2, 'trait': 3, 'sanity': 4, 'skill': 5}

def conditions(conds):
    # each: (kind, negated, values...)
    i(len(conds))
    for kind, negated, *values in conds:
        i(CONDITIONS[kind]); b(negated)
        for v in values: s(v) if isinstance(v, str) else i(v)

def node(id, effects, choices):
    i(id)
    i(len(effects))
    for kind, value in effects:
        i(EFFECTS[kind]); s(value) if isinstance(value, str) else i(value)
        conditions([])
    i(len(choices))
    for text, next_id, *conds in choices:
        s(text); i(next_id); conditions(conds)

i(1)  # version: the first node
skills([('STRENGTH', 3), ('PERCEPTION', 3), ('STEALTH', 2)])
i(2)
i(1); s('Found a way out of the cellar')
i(2); s('Defeated the giant rat')
i(2)
s('fists'); i(1); i(3); strings(['You land a punch.']); strings(['Your punch hits only air.'])
s('knife'); i(2); i(5); strings(['Your knife finds its mark.']); strings(['Your knife scrapes the wall.'])
i(3)
s('bandage'); s('health'); i(5); s('A clean strip of cloth.')
s('tonic'); s('sanity'); i(3); s('A bitter, calming drink.')
s('elixir'); s('STRENGTH'); i(1); s('It burns on the way down.')
i(1)
s('Rat'); s('A rat the size of a dog.'); s('A giant rat blocks the corridor.'); s('images/rat.png')
skills([('Health', 6), ('ChanceToHit', 40), ('MinDamage', 1), ('MaxDamage', 3)])
strings(['The rat bites your leg.'])
strings(['The rat snaps at nothing.'])

nodes = [
    (1, [('text', 'You wake on the floor of a cold cellar.'), ('hint', 'images/cellar.png'),
         ('give', 'brass key'), ('give', 'candle'), ('sanity', -2)],
        [('Unlock the door', 2, ('item', False, 'brass key')),
         ('Wait in the dark', 3, ('trait', True, 'brave'))]),
    (2, [('text', 'The key turns. A draught blows out your candle and you drop it.'), ('remove', 'candle'),
         ('flag', 'door-open'), ('bonus', 1), ('give', 'knife'), ('give', 'bandage'),
         ('give', 'tonic'), ('give', 'elixir'), ('roll', 'PERCEPTION')],
        [('Follow the scratching you noticed', 4, ('flag', False, '2-PERCEPTION-success')),
         ('Walk down the corridor', 4, ('flag', False, '2-PERCEPTION-fail')),
         ('Light your candle', 6, ('item', False, 'candle'))]),
    (3, [('text', 'Minutes pass. Something scratches in the walls.')],
        [('Try the door', 1, ('sanity', False, 0, 8)),
         ('Break the door down', 2, ('skill', False, 'STRENGTH', 3, 5)),
         ('Sleep until morning', 9)]),
    (4, [('text', 'Red eyes shine in the corridor.'), ('note', 'Rat')],
        [('Step over the rat', 5, ('flag', False, '4-Rat-success')),
         ('Crawl back to the cellar', 6, ('flag', False, '4-Rat-fail'))]),
    (5, [('text', 'The rat lies still.'), ('bonus', 2)],
        [('Climb the stairs', 9, ('skill', False, 'STRENGTH', 1, 5)),
         ('Return through the open door', 6, ('flag', False, 'door-open'))]),
    (6, [('text', 'You rest among the crates and your mind clears.'), ('sanity', 1)],
        [('Go up at last', 9)]),
    (9, [('text', 'Daylight. You are free.')], []),
]
i(len(nodes))
for n in nodes: node(*n)

with open('src/main/assets/story.bin', 'wb') as f:
    f.write(out)
